/*
 * Supplies fixed sample data for the example page's charts in four shapes: a label-to-value map,
 * rows read by columns with a matching list of names, beans with two numeric properties, and a
 * list of colours. Each getter builds a new collection on every call.
 */
package com.dalraro.fiji.example;

import java.awt.Color;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of the example page's charts.
 */
public class ChartBean {

    public Map<String, Integer> getSales() {
        // A LinkedHashMap keeps insertion order, so the points come out Jan, Feb, Mar, and the
        // integration test expects the series to open with Jan and 10.
        Map<String, Integer> sales = new LinkedHashMap<String, Integer>();
        sales.put("Jan", 10);
        sales.put("Feb", 20);
        sales.put("Mar", 15);
        return sales;
    }

    /**
     * Read by columns: the first row holds the X values, each other row a series.
     */
    public Object[] getYears() {
        return new Object[]{
                new Object[]{"2007", "2008", "2009"},
                new Object[]{3, 5, 8},
                new Object[]{2, 4, 6}};
    }

    public List<String> getYearNames() {
        // Each name lines up with a row of getYears: X with the years, North with 3, 5, 8 and
        // South with 2, 4, 6, as the test's 2009, 6, South shows.
        return Arrays.asList("X", "North", "South");
    }

    public List<Month> getMonths() {
        return Arrays.asList(new Month("Jan", 100, 80), new Month("Feb", 120, 90));
    }

    public List<Color> getBarColors() {
        return Arrays.asList(Color.RED, Color.BLUE);
    }

    public static class Month {
        private final String name;
        private final int income;
        private final int costs;

        public Month(String name, int income, int costs) {
            this.name = name;
            this.income = income;
            this.costs = costs;
        }

        public String getName() {
            return name;
        }

        public int getIncome() {
            return income;
        }

        public int getCosts() {
            return costs;
        }
    }
}
