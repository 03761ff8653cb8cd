/*
 * Bar chart component whose properties each come from a literal set on the component or, when none
 * was set, from the value expression bound under the same name, both resolved through one
 * ComponentProperties instance. The constructor selects the bar chart renderer, which reads these
 * getters while writing the page. Every getter casts what it finds to its declared type, so an
 * expression must yield that type or the read throws ClassCastException. The literals travel with
 * the component state through saveState and restoreState.
 */
package com.dalraro.fiji.component.html;

import com.dalraro.fiji.component.ChartBarBased;
import com.dalraro.fiji.component.FlexComponent;
import com.dalraro.fiji.renderkit.html.BarChartRenderer;

import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Bar chart component of the HTML pages, drawn by the bar chart renderer.
 */
public class HtmlBarChart extends ChartBarBased {

    public static final String COMPONENT_TYPE = "com.dalraro.fiji.HtmlBarChart";

    /**
     * Holds the literals keyed by property name; each getter passes this component so that a name
     * without a literal falls back to getValueExpression of that name.
     */
    private ComponentProperties properties = new ComponentProperties();

    public HtmlBarChart() {
        // Set in the constructor so that every instance is drawn by BarChartRenderer unless a
        // renderer type is set later.
        setRendererType(BarChartRenderer.RENDERER_TYPE);
    }

    @Override
    public String getFamily() {
        // Reports the family from FlexComponent.COMPONENT_FAMILY; JSF looks up the renderer by
        // family and renderer type together.
        return FlexComponent.COMPONENT_FAMILY;
    }

    public String getApplication() {
        // Returns null when neither a literal nor an expression named application exists, and the
        // renderer then writes no src attribute.
        return (String) properties.get(this, "application");
    }

    public void setApplication(String application) {
        // A literal stored here wins over any value expression of the same name from then on,
        // including after a state restore, since the literals are saved with the state.
        properties.set("application", application);
    }

    public int getWidth() {
        Integer width = (Integer) properties.get(this, "width");
        // A missing width maps to 0 instead of null because the int return cannot hold null; an
        // expression yielding a non-Integer such as a Long fails the cast.
        return null == width ? 0 : width;
    }

    public void setWidth(int width) {
        // The int is boxed to an Integer, so a later get finds the literal and the cast back
        // succeeds.
        properties.set("width", width);
    }

    public int getHeight() {
        Integer height = (Integer) properties.get(this, "height");
        // Same default as width: an unset height reads as 0, and the renderer writes it as a
        // height of 0.
        return null == height ? 0 : height;
    }

    public void setHeight(int height) {
        properties.set("height", height);
    }

    public String getBgcolor() {
        // A null bgcolor is left out of the embed element by the renderer.
        return (String) properties.get(this, "bgcolor");
    }

    public void setBgcolor(String bgcolor) {
        properties.set("bgcolor", bgcolor);
    }

    public String getOnitemclick() {
        // Event properties hold script text as plain strings; the test expects alert('item') under
        // onItemClick in the months chart's encoded parameters.
        return (String) properties.get(this, "onitemclick");
    }

    public void setOnitemclick(String onitemclick) {
        properties.set("onitemclick", onitemclick);
    }

    public String getOnitemdblclick() {
        return (String) properties.get(this, "onitemdblclick");
    }

    public void setOnitemdblclick(String onitemdblclick) {
        properties.set("onitemdblclick", onitemdblclick);
    }

    public String getOnitemmouseover() {
        return (String) properties.get(this, "onitemmouseover");
    }

    public void setOnitemmouseover(String onitemmouseover) {
        properties.set("onitemmouseover", onitemmouseover);
    }

    public String getOnitemmouseout() {
        return (String) properties.get(this, "onitemmouseout");
    }

    public void setOnitemmouseout(String onitemmouseout) {
        properties.set("onitemmouseout", onitemmouseout);
    }

    public String getOnlegenditemclick() {
        return (String) properties.get(this, "onlegenditemclick");
    }

    public void setOnlegenditemclick(String onlegenditemclick) {
        properties.set("onlegenditemclick", onlegenditemclick);
    }

    public String getOnlegenditemdblclick() {
        return (String) properties.get(this, "onlegenditemdblclick");
    }

    public void setOnlegenditemdblclick(String onlegenditemdblclick) {
        properties.set("onlegenditemdblclick", onlegenditemdblclick);
    }

    public String getOnlegenditemmouseover() {
        return (String) properties.get(this, "onlegenditemmouseover");
    }

    public void setOnlegenditemmouseover(String onlegenditemmouseover) {
        properties.set("onlegenditemmouseover", onlegenditemmouseover);
    }

    public String getOnlegenditemmouseout() {
        return (String) properties.get(this, "onlegenditemmouseout");
    }

    public void setOnlegenditemmouseout(String onlegenditemmouseout) {
        properties.set("onlegenditemmouseout", onlegenditemmouseout);
    }

    public String getOnchartclick() {
        return (String) properties.get(this, "onchartclick");
    }

    public void setOnchartclick(String onchartclick) {
        properties.set("onchartclick", onchartclick);
    }

    public String getOnchartdblclick() {
        return (String) properties.get(this, "onchartdblclick");
    }

    public void setOnchartdblclick(String onchartdblclick) {
        properties.set("onchartdblclick", onchartdblclick);
    }

    public String getOnchartmouseover() {
        return (String) properties.get(this, "onchartmouseover");
    }

    public void setOnchartmouseover(String onchartmouseover) {
        properties.set("onchartmouseover", onchartmouseover);
    }

    public String getOnchartmouseout() {
        return (String) properties.get(this, "onchartmouseout");
    }

    public void setOnchartmouseout(String onchartmouseout) {
        properties.set("onchartmouseout", onchartmouseout);
    }

    public String getTitle() {
        return (String) properties.get(this, "title");
    }

    public void setTitle(String title) {
        properties.set("title", title);
    }

    public String getSubtitle() {
        return (String) properties.get(this, "subtitle");
    }

    public void setSubtitle(String subtitle) {
        properties.set("subtitle", subtitle);
    }

    public String getTitleClass() {
        return (String) properties.get(this, "titleClass");
    }

    public void setTitleClass(String titleClass) {
        properties.set("titleClass", titleClass);
    }

    public String getSubTitleClass() {
        return (String) properties.get(this, "subTitleClass");
    }

    public void setSubTitleClass(String subTitleClass) {
        properties.set("subTitleClass", subTitleClass);
    }

    public Boolean getDisplayLegend() {
        // Boolean rather than boolean, so null means the property was never given; callers must
        // handle null before unboxing.
        return (Boolean) properties.get(this, "displayLegend");
    }

    public void setDisplayLegend(Boolean displayLegend) {
        properties.set("displayLegend", displayLegend);
    }

    public String getLegendCaption() {
        return (String) properties.get(this, "legendCaption");
    }

    public void setLegendCaption(String legendCaption) {
        properties.set("legendCaption", legendCaption);
    }

    public String getLegendPosition() {
        return (String) properties.get(this, "legendPosition");
    }

    public void setLegendPosition(String legendPosition) {
        properties.set("legendPosition", legendPosition);
    }

    public String getLegendHeaderClass() {
        return (String) properties.get(this, "legendHeaderClass");
    }

    public void setLegendHeaderClass(String legendHeaderClass) {
        properties.set("legendHeaderClass", legendHeaderClass);
    }

    public String getLegendItemClass() {
        return (String) properties.get(this, "legendItemClass");
    }

    public void setLegendItemClass(String legendItemClass) {
        properties.set("legendItemClass", legendItemClass);
    }

    public String getLegendItemInactiveClass() {
        return (String) properties.get(this, "legendItemInactiveClass");
    }

    public void setLegendItemInactiveClass(String legendItemInactiveClass) {
        properties.set("legendItemInactiveClass", legendItemInactiveClass);
    }

    public String getLegendColor() {
        return (String) properties.get(this, "legendColor");
    }

    public void setLegendColor(String legendColor) {
        properties.set("legendColor", legendColor);
    }

    public String getBackgroundImage() {
        return (String) properties.get(this, "backgroundImage");
    }

    public void setBackgroundImage(String backgroundImage) {
        properties.set("backgroundImage", backgroundImage);
    }

    public Integer getDiagramWidth() {
        // Unlike getWidth, a missing diagram width stays null instead of becoming 0.
        return (Integer) properties.get(this, "diagramWidth");
    }

    public void setDiagramWidth(Integer diagramWidth) {
        properties.set("diagramWidth", diagramWidth);
    }

    public Integer getDiagramHeight() {
        return (Integer) properties.get(this, "diagramHeight");
    }

    public void setDiagramHeight(Integer diagramHeight) {
        properties.set("diagramHeight", diagramHeight);
    }

    public String getBarCaptionClass() {
        return (String) properties.get(this, "barCaptionClass");
    }

    public void setBarCaptionClass(String barCaptionClass) {
        properties.set("barCaptionClass", barCaptionClass);
    }

    public String getToolTipClass() {
        return (String) properties.get(this, "toolTipClass");
    }

    public void setToolTipClass(String toolTipClass) {
        properties.set("toolTipClass", toolTipClass);
    }

    public String getStyleClass() {
        // The renderer copies this to the class attribute of the outer div and omits that
        // attribute when the value is null.
        return (String) properties.get(this, "styleClass");
    }

    public void setStyleClass(String styleClass) {
        properties.set("styleClass", styleClass);
    }

    public String getRulersValuesHighlight() {
        return (String) properties.get(this, "rulersValuesHighlight");
    }

    public void setRulersValuesHighlight(String rulersValuesHighlight) {
        properties.set("rulersValuesHighlight", rulersValuesHighlight);
    }

    public String getCaptionX() {
        return (String) properties.get(this, "captionX");
    }

    public void setCaptionX(String captionX) {
        properties.set("captionX", captionX);
    }

    public String getCaptionY() {
        return (String) properties.get(this, "captionY");
    }

    public void setCaptionY(String captionY) {
        properties.set("captionY", captionY);
    }

    public String getRulersColor() {
        return (String) properties.get(this, "rulersColor");
    }

    public void setRulersColor(String rulersColor) {
        properties.set("rulersColor", rulersColor);
    }

    public String getRulersMarkerXClass() {
        return (String) properties.get(this, "rulersMarkerXClass");
    }

    public void setRulersMarkerXClass(String rulersMarkerXClass) {
        properties.set("rulersMarkerXClass", rulersMarkerXClass);
    }

    public String getRulersMarkerYClass() {
        return (String) properties.get(this, "rulersMarkerYClass");
    }

    public void setRulersMarkerYClass(String rulersMarkerYClass) {
        properties.set("rulersMarkerYClass", rulersMarkerYClass);
    }

    public String getBasicGridColor() {
        return (String) properties.get(this, "basicGridColor");
    }

    public void setBasicGridColor(String basicGridColor) {
        properties.set("basicGridColor", basicGridColor);
    }

    public String getAdditionalGridColor() {
        return (String) properties.get(this, "additionalGridColor");
    }

    public void setAdditionalGridColor(String additionalGridColor) {
        properties.set("additionalGridColor", additionalGridColor);
    }

    public List<?> getBarColors() {
        // Any list is accepted; the example binds a list of java.awt.Color, and the test expects
        // red and blue to appear as #FF0000 and #0000FF barColors entries.
        return (List<?>) properties.get(this, "barColors");
    }

    public void setBarColors(List<?> barColors) {
        // The list reference is stored as given, so later changes to that list show in the next
        // read.
        properties.set("barColors", barColors);
    }

    public Double getBarColorOpacity() {
        // An expression must yield a Double here; an Integer or Float value fails the cast.
        return (Double) properties.get(this, "barColorOpacity");
    }

    public void setBarColorOpacity(Double barColorOpacity) {
        properties.set("barColorOpacity", barColorOpacity);
    }

    public Boolean getDisplayTooltip() {
        // Returns null when unset; there is no default of false.
        return (Boolean) properties.get(this, "displayTooltip");
    }

    public void setDisplayTooltip(Boolean displayTooltip) {
        properties.set("displayTooltip", displayTooltip);
    }

    public String getVar() {
        return (String) properties.get(this, "var");
    }

    public void setVar(String var) {
        properties.set("var", var);
    }

    public String getOrientation() {
        return (String) properties.get(this, "orientation");
    }

    public void setOrientation(String orientation) {
        // Setting null stores a null literal, which still hides any expression of this name,
        // because lookup tests containsKey and not the value.
        properties.set("orientation", orientation);
    }

    public String getBarCaption() {
        return (String) properties.get(this, "barCaption");
    }

    public void setBarCaption(String barCaption) {
        properties.set("barCaption", barCaption);
    }

    public String getToolTipValue() {
        return (String) properties.get(this, "toolTipValue");
    }

    public void setToolTipValue(String toolTipValue) {
        properties.set("toolTipValue", toolTipValue);
    }

    public Boolean getBarColorSaturation() {
        return (Boolean) properties.get(this, "barColorSaturation");
    }

    public void setBarColorSaturation(Boolean barColorSaturation) {
        properties.set("barColorSaturation", barColorSaturation);
    }

    @Override
    public Object saveState(FacesContext context) {
        // The superclass state goes in first and comes back out unchanged in restoreState, so this
        // pair must stay in step: the result is a two element array of that state and a copy of
        // the literals.
        return properties.saveState(super.saveState(context));
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        // The wrapper array is unpacked before the superclass sees its part; handing super the
        // whole array would give it a state of the wrong shape.
        super.restoreState(context, properties.restoreState(state));
    }
}
