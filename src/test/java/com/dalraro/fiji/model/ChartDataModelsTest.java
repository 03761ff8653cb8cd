/*
 * Checks how the array, collection and map chart data models split their inputs into series of (x,
 * y) items. Each test builds a model and compares its series, flattened by points into text such
 * as "a:(1,10)|b:", with the expected layout. A missing name shows as "null", and an empty series
 * still appears with its name.
 */
package com.dalraro.fiji.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ChartDataModelsTest {

    /**
     * An empty Y list makes the array and collection models read their main data argument.
     */
    private static final List<Object> NO_Y = Collections.emptyList();

    /**
     * Writes each series as "name:(x,y)(x,y)", series separated by "|".
     */
    private static String points(Collection<ChartDataModelSeries> series) {
        StringBuilder text = new StringBuilder();
        for (ChartDataModelSeries s : series) {
            // The ':' after each name keeps the builder non-empty, so even an unnamed or empty
            // first series puts "|" before the next one.
            text.append(text.length() == 0 ? "" : "|").append(s.getName()).append(':');
            for (ChartDataModelItem item : s.getData()) {
                text.append('(').append(item.getX()).append(',').append(item.getY()).append(')');
            }
        }
        return text.toString();
    }

    @Test
    public void arrayOfOneDimensionNumbersXFromOne() {
        // A flat array is one series whose X counts from 1; the spare name "surplus" is ignored.
        ArrayChartDataModel model = new ArrayChartDataModel(new Object[]{5, 7}, null, NO_Y, asList("s", "surplus"), null);
        assertEquals("s:(1,5)(2,7)", points(model.getSeries()));
    }

    @Test
    public void arrayByColumnsTakesXFromTheIndexedRowAndDropsNulls() {
        Object[] rows = {new Object[]{10, 20, 30}, new Object[]{1, 2, null}, new Object[]{40, null, 60}};
        ArrayChartDataModel model = new ArrayChartDataModel(rows, 1, NO_Y, asList("a", "b", "c"), null);
        // Row 1 supplies X (1, 2, null). Row 0 pairs to (1,10)(2,20) and drops 30 because its X is
        // null. Row 1 itself gives the empty series b, and row 2 keeps only (1,40).
        assertEquals("a:(1,10)(2,20)|b:|c:(1,40)", points(model.getSeries()));
        // an X index past the rows falls back to the first row
        model = new ArrayChartDataModel(rows, 3, NO_Y, null, "column");
        // Row 0 (10, 20, 30) becomes X. Row 1 loses (30,null) and row 2 loses (20,null).
        assertEquals("null:|null:(10,1)(20,2)|null:(10,40)(30,60)", points(model.getSeries()));
    }

    @Test
    public void arrayByRawsTakesXFromTheIndexedColumn() {
        Object[] raws = {new Object[]{5, "Jan", 6}, new Object[]{7, "Feb", 8}};
        ArrayChartDataModel model = new ArrayChartDataModel(raws, 1, NO_Y, null, "raw");
        // Column 1 gives the X values Jan and Feb, so columns 0 and 2 each form a series and
        // column 1 stays empty.
        assertEquals("null:(Jan,5)(Feb,7)|null:|null:(Jan,6)(Feb,8)", points(model.getSeries()));
        // an X index that one raw is too short for falls back to the first column for all raws
        Object[] shortRaw = {new Object[]{"Jan", 5, 6}, new Object[]{"Feb", 7}};
        model = new ArrayChartDataModel(shortRaw, 2, NO_Y, null, "raw");
        // Column 0 is used for X. Column 2 gets only (Jan,6) because the second raw has no third
        // value.
        assertEquals("null:|null:(Jan,5)(Feb,7)|null:(Jan,6)", points(model.getSeries()));
        // raws that are not Object[] are skipped, as by columns
        model = new ArrayChartDataModel(new Object[]{new Object[]{"Jan", 5}, new double[]{1, 2}}, 0, NO_Y, null, "raw");
        // Only the first raw contributes, and its length of two sets the number of series.
        assertEquals("null:|null:(Jan,5)", points(model.getSeries()));
    }

    @Test
    public void separateXAndYArraysMakeOneSeriesPerYArray() {
        List<Object> y = asList(new Object[]{1, 2, 3}, "not an array", new Object[]{4});
        ArrayChartDataModel model = new ArrayChartDataModel(null, new Object[]{"a", "b"}, y, asList("first", "second"), null);
        // The string entry is skipped without using a name, so the third array is named "second".
        // Items stop at the shorter of X and Y, which drops the Y value 3.
        assertEquals("first:(a,1)(b,2)|second:(a,4)", points(model.getSeries()));
        // without X the element index, from 0, is X
        model = new ArrayChartDataModel(null, null, y, null, null);
        assertEquals("null:(0,1)(1,2)(2,3)|null:(0,4)", points(model.getSeries()));
    }

    @Test
    public void plainCollectionNumbersXFromZero() {
        // Unlike the array model, a plain collection numbers X from 0.
        CollectionChartDataModel model = new CollectionChartDataModel(asList(5, 7), null, NO_Y, asList("s"), false);
        assertEquals("s:(0,5)(1,7)", points(model.getSeries()));
    }

    @Test
    public void userDefinedCollectionMakesOneSeriesPerYList() {
        List<Object> y = new ArrayList<Object>(asList(asList(1, 2, 3), "not a list", asList(4)));
        // With the user-defined flag set, the data list (9) is ignored; as with arrays, a non-list
        // Y entry is skipped and items stop at the shorter list.
        CollectionChartDataModel model = new CollectionChartDataModel(asList(9), asList("a", "b"), y, asList("first", "second"), true);
        assertEquals("first:(a,1)(b,2)|second:(a,4)", points(model.getSeries()));
        model = new CollectionChartDataModel(asList(9), null, y, null, true);
        assertEquals("null:(0,1)(1,2)(2,3)|null:(0,4)", points(model.getSeries()));
        // X and Y may be any collection, read in iteration order
        List<Object> ySet = new ArrayList<Object>(asList(new LinkedHashSet<Object>(asList(1, 2))));
        model = new CollectionChartDataModel(asList(9), new LinkedHashSet<Object>(asList("a", "b")), ySet, null, true);
        assertEquals("null:(a,1)(b,2)", points(model.getSeries()));
    }

    @Test
    public void mapKeysAreXAndValuesFillTheSeries() {
        Map<Object, Object> values = new LinkedHashMap<Object, Object>();
        values.put("a", 1);
        values.put("b", asList(null, 5, 6));
        values.put("c", new Object[]{null, 7});
        values.put("d", null);
        values.put(null, 8);
        MapChartDataModel model = new MapChartDataModel(values, asList("first", "second"));
        // Keys a and b land in the first series and b and c in the second, while key d with its
        // null value and the null key add no point.
        assertEquals("first:(a,1)(b,5)|second:(b,6)(c,7)", points(model.getSeries()));
    }
}
