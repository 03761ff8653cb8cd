/*
 * Bar-based chart components turn their value and their UIChartData children into a ChartDataModel
 * for the Flash renderer. getDataModel chooses a model class from the runtime type of the value.
 * It feeds that model the x value, the y values and the series names, gathered from children whose
 * type is x, y or name. When var is set, x and y children are evaluated once per element of the
 * value collection through getCollectionDataFromExpression, which binds var in the request map for
 * each element. getYValues sets isUserDefinedType when it evaluates a y child through var, and the
 * Collection model receives that flag.
 */
package com.dalraro.fiji.component;

import com.dalraro.fiji.io.FlexEncoder;
import com.dalraro.fiji.model.ArrayChartDataModel;
import com.dalraro.fiji.model.ChartDataModel;
import com.dalraro.fiji.model.CollectionChartDataModel;
import com.dalraro.fiji.model.MapChartDataModel;
import com.dalraro.fiji.renderkit.AbstractFlashRenderer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

/**
 * Base class for bar based chart components
 */
public abstract class ChartBarBased extends ChartComponentBase {

    /**
     * Type values recognised on UIChartData children; each child's type is trimmed and compared
     * ignoring case, so " Y " matches the y series.
     */
    private static final String CHART_DATA_TYPE_X = "x";
    private static final String CHART_DATA_TYPE_Y = "y";
    private static final String CHART_DATA_TYPE_NAME = "name";

    /**
     * Set to true by getYValues when var drives evaluation of a y child, then handed to
     * CollectionChartDataModel.
     */
    private boolean isUserDefinedType = false;

    public abstract String getRulersValuesHighlight ();
    public abstract void setRulersValuesHighlight (String rulersValuesHighlight);

    public abstract String getCaptionX ();
    public abstract void setCaptionX (String captionX);

    public abstract String getCaptionY ();
    public abstract void setCaptionY (String captionY);

    public abstract String getRulersColor ();
    public abstract void setRulersColor (String rulersColor);

    public abstract String getRulersMarkerXClass ();
    public abstract void setRulersMarkerXClass (String rulersMarkerXClass);

    public abstract String getRulersMarkerYClass ();
    public abstract void setRulersMarkerYClass (String rulersMarkerYClass);

    public abstract String getBasicGridColor ();
    public abstract void setBasicGridColor (String basicGridColor);

    public abstract String getAdditionalGridColor ();
    public abstract void setAdditionalGridColor (String additionalGridColor);

    public abstract List<?> getBarColors ();
    public abstract void setBarColors (List<?> barColors);

    public abstract Double getBarColorOpacity ();
    public abstract void setBarColorOpacity (Double barColorOpacity);

    public abstract Boolean getDisplayTooltip();
    public abstract void setDisplayTooltip (Boolean displayTooltip);

    public abstract String getVar ();
    public abstract void setVar(String var);

    public abstract String getOrientation ();
    public abstract void setOrientation(String orientation);

    public abstract String getBarCaption();
    public abstract void setBarCaption (String barCaption);

    public abstract String getToolTipValue ();
    public abstract void setToolTipValue (String toolTipValue);

    public abstract Boolean getBarColorSaturation();
    public abstract void setBarColorSaturation (Boolean barColorSaturation);

    /**
     * Bar-based charts supply no separate parameters encoder, so callers receive null.
     */
    public FlexEncoder getParametersEncoder() {
        return null;
    }

    /**
     * Dispatch on the value. Null gives an ArrayChartDataModel built only from children, with no
     * data array and no orientation. A Map gives a MapChartDataModel with series names only. An
     * array must be an Object[], since a primitive array such as int[] fails the cast. A
     * Collection receives x, y, names and the flag. Each call rebuilds the model from the current
     * value and children.
     */
    public ChartDataModel getDataModel () {
        ChartDataModel dataModel;
        Object dataValue = getValue();
        if( dataValue == null ){
              dataModel = new ArrayChartDataModel(null, getXValue(), getYValues(), getNameValues(), null);
        } else {
            if ( dataValue instanceof Map ) {
                dataModel = new MapChartDataModel( (Map) dataValue, getNameValues() );
            } else if (dataValue.getClass().isArray()) {
                // Orientation is read from the attribute map and passed only for array values; the
                // null-value branch passes null instead.
                String orientation = (String) this.getAttributes().get("orientation");
                dataModel = new ArrayChartDataModel( (Object[]) dataValue, getXValue(), getYValues(), getNameValues(), orientation);
            } else if ( dataValue instanceof Collection) {
                // getYValues() runs before isUserDefinedType is read, so it may already have set the flag
                dataModel = new CollectionChartDataModel( (Collection) dataValue,  getXValue(), getYValues(), getNameValues(), isUserDefinedType );
            } else {
                // Any other value must itself implement ChartDataModel, otherwise the cast throws
                // ClassCastException.
                dataModel = (ChartDataModel) dataValue;
            }
        }

        return dataModel;
    }

    /**
     * Series names are collected in child order: each y child adds its name until the first name
     * child ends the scan. For y(name "A"), y(name "B"), name(value "Total") the result is [A, B,
     * Total], and a y child placed after the name child is never reached. With no name child the
     * list holds only y names, and it is empty if there are none.
     */
    protected List<String> getNameValues() {
        List<UIComponent> children = getChildren();
        List<String> names = new ArrayList<String>();
        for (UIComponent child : children) {
            if (child instanceof UIChartData) {
                UIChartData chartData = (UIChartData) child;
                if (CHART_DATA_TYPE_NAME.equalsIgnoreCase(chartData.getType().trim())) {
                    Object value = chartData.getAttributes().get("value");
                    if( value instanceof String ){
                        names.add( (String) value );
                        return names;
                    } else {
                        // A non-string value is returned as the whole name list, dropping the y
                        // names gathered so far; a null value makes the method return null.
                        return (List<String>) value;
                    }  
                } else if (CHART_DATA_TYPE_Y.equalsIgnoreCase(chartData.getType().trim())) {
                    names.add(chartData.getName());
                }
            }
        }
        return names;
    }

    /**
     * Only the first x child counts. Its index wins when set. Otherwise, with var set, its value
     * expression is evaluated against each element of the collection value, giving a list. Without
     * var, the raw value attribute is returned. The result is null when no x child exists.
     */
    protected Object getXValue() {
        List<UIComponent> children = getChildren();
        for (UIComponent child : children) {
            if (child instanceof UIChartData) {
                UIChartData chartData = (UIChartData) child;
                if (CHART_DATA_TYPE_X.equalsIgnoreCase(chartData.getType().trim())) {
                    Integer indexValue = chartData.getIndex();
                    if (indexValue != null) {
                        return indexValue;
                    } else {
                        String var = this.getVar();
                        if( var != null ){
                            // With var set, the component value must be a Collection; another type
                            // fails this cast, and null fails when it is iterated.
                            Collection<Object> valueAsCollection = (Collection<Object>) getValue();
                            return getCollectionDataFromExpression( var, chartData, valueAsCollection );
                        } else{
                            return chartData.getAttributes().get("value");
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Unlike x, every y child adds one entry in child order, so two y children give a two-element
     * list. With var set, each entry is itself the list of per-element results; without var, it is
     * the child's raw value attribute.
     */
    protected List<Object> getYValues() {
        List<UIComponent> children = getChildren();
        List<Object> yValues = new ArrayList<Object>();
        for (UIComponent child : children) {
            if (child instanceof UIChartData) {
                UIChartData chartData = (UIChartData) child;
                if (CHART_DATA_TYPE_Y.equalsIgnoreCase(chartData.getType().trim())) {
                    String var = this.getVar();
                    if( var != null ){
                        isUserDefinedType = true;
                        Collection<Object> valueAsCollection = (Collection<Object>) getValue();
                        yValues.add(getCollectionDataFromExpression( var, chartData, valueAsCollection ));
                    } else{
                        yValues.add(chartData.getAttributes().get("value"));
                    }
                }
            }
        }
        return yValues;
    }

    /**
     * Evaluates the child's "value" value expression once per element, in iteration order. For a
     * collection [p1, p2, p3] and var "row", row is bound to p1, p2 and p3 in turn, and the three
     * results come back as a three-element list. The child must carry a value expression named
     * "value", and values must be non-null.
     */
    protected List<Object> getCollectionDataFromExpression(String var, UIChartData chartData, Collection<Object> values) {
        ELContext elContext = getFacesContext().getELContext();
        Iterator<Object> it = values.iterator();
        Map<String,Object> requestMap = getFacesContext().getExternalContext().getRequestMap();
        // the request variable is temporarily bound to each element and restored afterwards
        Object originalVarValue = requestMap.get( var );
        List<Object> expressionValues = new ArrayList<Object>();
        while( it.hasNext() ){
            requestMap.put( var, it.next() );
            Object value = chartData.getValueExpression("value").getValue(elContext);
            expressionValues.add( value );
        }
        requestMap.put( var, originalVarValue );
        return expressionValues;
    }

    /**
     * With getRendersChildren returning true, JSF leaves child encoding to this method, so
     * UIChartData and UIConverter children produce no output and are read only as configuration.
     */
    @Override
    public void encodeChildren ( FacesContext context ) throws IOException {
    }

    /**
     * Writes the chart's XML data through the renderer only when it is an AbstractFlashRenderer;
     * with any other renderer nothing is written.
     */
    public void encodeXMLData ( FacesContext context ) throws IOException{
        Renderer renderer = getRenderer(context);
        if ( renderer instanceof AbstractFlashRenderer ) {
            ((AbstractFlashRenderer) renderer).encodeXMLData(context, this);
        }
    }

    public boolean getRendersChildren() {
        return true;
    }
}
