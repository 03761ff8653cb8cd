/*
 * Base class for chart components that act as Flex endpoints: when serviced, a chart encodes its
 * data model as character data through a ChartDataXMLEncoder. Subclasses define how the data model
 * is built through getDataModel and supply a parameters encoder. getEncoder and getXMLEncoder
 * return static encoders shared by every chart instance. No decoder is provided, so incoming data
 * is not decoded. Nested UIConverter children are gathered, in child order, into ConverterWrapper
 * items that carry convert type, format and data type.
 */
package com.dalraro.fiji.component;

import com.dalraro.fiji.io.ChartDataXMLEncoder;
import com.dalraro.fiji.io.FlexDecoder;
import com.dalraro.fiji.io.FlexEncoder;
import com.dalraro.fiji.io.StreamType;
import com.dalraro.fiji.model.ChartDataModel;
import com.dalraro.fiji.model.ConverterItem;
import com.dalraro.fiji.model.ConverterWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;

/**
 * Chart components base class
 */

public abstract class ChartComponentBase extends UIOutput implements FlexComponent, FlexEndpoint {

    /**
     * Static, so one encoder object serves every chart component; getEncoder returns this one and
     * getXMLEncoder the other, and both are ChartDataXMLEncoder instances.
     */
    private static final FlexEncoder encoder = new ChartDataXMLEncoder();
    private static final FlexEncoder xmlEncoder = new ChartDataXMLEncoder();

    public abstract String getOnitemclick ();
    public abstract void setOnitemclick (String onitemclick);

    public abstract String getOnitemdblclick ();
    public abstract void setOnitemdblclick (String onitemdblclick);

    public abstract String getOnitemmouseover ();
    public abstract void setOnitemmouseover (String onitemmouseover);

    public abstract String getOnitemmouseout ();
    public abstract void setOnitemmouseout (String onitemmouseout);

    public abstract String getOnlegenditemclick ();
    public abstract void setOnlegenditemclick (String onlegenditemclick);

    public abstract String getOnlegenditemdblclick ();
    public abstract void setOnlegenditemdblclick (String onlegenditemdblclick);

    public abstract String getOnlegenditemmouseover ();
    public abstract void setOnlegenditemmouseover (String onlegenditemmouseover);

    public abstract String getOnlegenditemmouseout ();
    public abstract void setOnlegenditemmouseout (String onlegenditemmouseout);

    public abstract String getOnchartclick ();
    public abstract void setOnchartclick (String onchartclick);

    public abstract String getOnchartdblclick ();
    public abstract void setOnchartdblclick (String onchartdblclick);

    public abstract String getOnchartmouseover ();
    public abstract void setOnchartmouseover (String onchartmouseover);

    public abstract String getOnchartmouseout ();
    public abstract void setOnchartmouseout (String onchartmouseout);

    public abstract String getTitle ();
    public abstract void setTitle (String title);

    public abstract String getSubtitle ();
    public abstract void setSubtitle (String subtitle);

    public abstract String getTitleClass ();
    public abstract void setTitleClass (String titleClass);
    
    public abstract String getSubTitleClass ();
    public abstract void setSubTitleClass (String subTitleClass);

    public abstract Boolean getDisplayLegend();
    public abstract void setDisplayLegend (Boolean displayLegend);

    public abstract String getLegendCaption();
    public abstract void setLegendCaption (String legendCaption);

    public abstract String getLegendPosition();
    public abstract void setLegendPosition (String legendPosition);

    public abstract String getLegendHeaderClass ();
    public abstract void setLegendHeaderClass (String legendHeaderClass);

    public abstract String getLegendItemClass();
    public abstract void setLegendItemClass (String legendItemClass);

    public abstract String getLegendItemInactiveClass();
    public abstract void setLegendItemInactiveClass (String legendItemInactiveClass);

    public abstract String getLegendColor ();
    public abstract void setLegendColor (String legendColor);

    public abstract String getBackgroundImage ();
    public abstract void setBackgroundImage (String backgroundImage);

    public abstract Integer getDiagramWidth();
    public abstract void setDiagramWidth (Integer diagramWidth);

    public abstract Integer getDiagramHeight();
    public abstract void setDiagramHeight (Integer diagramHeight);

    public abstract String getBarCaptionClass();
    public abstract void setBarCaptionClass (String barCaptionClass);

    public abstract String getToolTipClass ();
    public abstract void setToolTipClass (String toolTipClass);

    public abstract String getStyleClass ();
    public abstract void setStyleClass (String styleClass);

    public abstract FlexEncoder getParametersEncoder();

    public abstract ChartDataModel getDataModel ();

    /**
     * Asks the subclass for a fresh data model on each call and passes the context, this component
     * and that model to the shared encoder.
     */
    public void service(FacesContext context) throws IOException {
        getEncoder().encodeObject(context, this, getDataModel());
    }

    public FlexEncoder getEncoder() {
        return encoder;
    }

    /**
     * Returning null means this endpoint offers no decoding of incoming data.
     */
    public FlexDecoder getDecoder() {
        return null;
    }

    /**
     * Character stream type: the encoded output is text, which matches the XML encoder.
     */
    public StreamType getStreamType() {
        return StreamType.CHARACTER;
    }

    public FlexEncoder getXMLEncoder() {
        return xmlEncoder;
    }

    /**
     * Only UIConverter children are read; other children are skipped, and a chart with no
     * converters yields an empty list. Each converter's convert type, format and data type are
     * copied into a ConverterItem wrapped in a ConverterWrapper, keeping child order.
     */
    public List<ConverterWrapper> getConvertersItems(){
        List<ConverterWrapper> result = new ArrayList<ConverterWrapper>();
        List<UIComponent> children = getChildren();
        for (UIComponent child : children) {
            if (child instanceof UIConverter) {
                UIConverter converter = (UIConverter) child;
                result.add( new ConverterWrapper( new ConverterItem( converter.getConvertType(), converter.getFormat(), converter.getDataType() ) ) ) ;
            }
        }
        return result;
    }
}
