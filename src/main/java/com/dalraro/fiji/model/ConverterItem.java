package com.dalraro.fiji.model;

/**
 * Converter definition of a chart, as its "converter" child gives it: convert type, format and
 * data type.
 */
public class ConverterItem {
    private String convertType;
    private String format;
    private String dataType;

    /**
     * Three Strings in the order convert type, format, data type. A swapped argument still
     * compiles.
     */
    public ConverterItem(String convertType, String format, String dataType) {
        this.convertType = convertType;
        this.format = format;
        this.dataType = dataType;
    }

    public String getConvertType() {
        return convertType;
    }

    public String getFormat() {
        return format;
    }

    public String getDataType() {
        return dataType;
    }
}
