/*
 * Holds one replaceable ConverterItem reference, given at construction and changeable later
 * through setConverter.
 */
package com.dalraro.fiji.model;

public class ConverterWrapper {
    private ConverterItem converter;
    
    public ConverterWrapper(ConverterItem converter) {
        this.converter = converter;
    }
    
    public ConverterItem getConverter() {
        return converter;
    }
    
    public void setConverter(ConverterItem converter) {
        this.converter = converter;
    }
}
