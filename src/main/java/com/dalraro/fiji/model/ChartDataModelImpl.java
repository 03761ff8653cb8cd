package com.dalraro.fiji.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Series are kept in creation order; getSeries returns this live list.
 */
public class ChartDataModelImpl implements ChartDataModel {

    private List<ChartDataModelSeries> seriesList = new ArrayList<ChartDataModelSeries>();

    public Collection<ChartDataModelSeries> getSeries() {
        return seriesList;
    }

    /**
     * @param index position of the series
     * @return series under index; if it is not present, it and all missing series before it are created
     */
    public ChartDataModelSeries getOrCreateSeriesAt(int index) {
        // Appends empty series until the index exists, e.g. size 1 and index 3 adds three series.
        for (int i = seriesList.size(); i - 1 < index; i++) {
            seriesList.add(new ChartDataModelSeriesImpl());
        }
        return seriesList.get(index);
    }

}
