/*
 * Wraps one bar-based chart component and exposes its settings through getters, so code that draws
 * the chart can read titles, legend, rulers, grid, tooltip, size, colors and event handler strings
 * from one object. Nearly every getter forwards straight to the component on each call, so it
 * returns whatever the component holds at that moment, with nothing cached here. The one exception
 * is getBarColors, which turns a list of colors into a new list of "#RRGGBB" strings. The
 * component is fixed at construction and must be set before any getter is called.
 */
package com.dalraro.fiji.renderkit.html;

import com.dalraro.fiji.component.ChartBarBased;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BarBaseParams {
    
    /**
     * Set only by the constructor and never reassigned here, so every getter reads the same
     * component.
     */
    protected ChartBarBased barBaseChart;
    
    /**
     * No null check is made; with a null subChart, each getter throws NullPointerException when it
     * is called.
     */
    public BarBaseParams(ChartBarBased subChart) {
        barBaseChart = subChart;
    }
    
    public String getRulersValuesHighlight() {
        return barBaseChart.getRulersValuesHighlight();
    }
    
    public String getTitle() {
        return barBaseChart.getTitle();
    }
    
    public String getSubtitle() {
        return barBaseChart.getSubtitle();
    }

    public String getTitleClass() {
        return barBaseChart.getTitleClass();
    }
    
    public String getSubTitleClass() {
        return barBaseChart.getSubTitleClass();
    }
    
    /**
     * Returned as the boxed Boolean, so a null from the component reaches the caller unchanged
     * rather than being turned into false.
     */
    public Boolean getDisplayLegend() {
        return barBaseChart.getDisplayLegend();
    }
    
    public String getLegendCaption() {
        return barBaseChart.getLegendCaption();
    }
    
    public String getLegendPosition() {
        return barBaseChart.getLegendPosition();
    }
    
    public String getLegendHeaderClass() {
        return barBaseChart.getLegendHeaderClass();
    }
    
    public String getLegendItemClass() {
        return barBaseChart.getLegendItemClass();
    }
    
    public String getLegendItemInactiveClass() {
        return barBaseChart.getLegendItemInactiveClass();
    }
    
    public String getLegendColor() {
        return barBaseChart.getLegendColor();
    }
    
    public String getCaptionX() {
        return barBaseChart.getCaptionX();
    }

    public String getCaptionY() {
        return barBaseChart.getCaptionY();
    }

    public String getBackgroundImage() {
        return barBaseChart.getBackgroundImage();
    }
    
    public String getRulersColor() {
        return barBaseChart.getRulersColor();
    }
    
    public String getRulersMarkerXClass() {
        return barBaseChart.getRulersMarkerXClass();
    }
    
    public String getRulersMarkerYClass() {
        return barBaseChart.getRulersMarkerYClass();
    }
    
    public String getBasicGridColor() {
        return barBaseChart.getBasicGridColor();
    }
    
    public String getAdditionalGridColor() {
        return barBaseChart.getAdditionalGridColor();
    }
        
    public Boolean getDisplayTooltip() {
        return barBaseChart.getDisplayTooltip();
    }
    
    public String getBarCaption() {
        return barBaseChart.getBarCaption();
    }

    public String getToolTipValue() {
        return barBaseChart.getToolTipValue();
    }

    public Boolean getBarColorSaturation() {
        return barBaseChart.getBarColorSaturation();
    }

    public String getBarCaptionClass() {
        return barBaseChart.getBarCaptionClass();
    }

    public String getToolTipClass() {
        return barBaseChart.getToolTipClass();
    }

    public String getStyleClass() {
        return barBaseChart.getStyleClass();
    }
    
    /**
     * Returns the bar colors as strings, choosing the conversion by the type of the first element
     * alone: Strings pass through, Colors become "#RRGGBB" strings, and anything else gives an
     * empty list.
     */
    @SuppressWarnings("unchecked")
    public List<String> getBarColors() {
        List<?> colors = barBaseChart.getBarColors();
        // A null or empty list skips both branches and falls through to the empty result at the
        // end.
        if (colors != null && colors.size() != 0) {
            if (colors.get(0) instanceof String) {
                // This is the component's own list, not a copy, so a caller that changes it
                // changes the component's colors too.
                return (List<String>) colors;
            } else if (colors.get(0) instanceof Color) {
                // A new list is built here, so changing the result does not touch the component's
                // Color list.
                List<String> strBarColors = new ArrayList<String>();
                Iterator<Color> iter = (Iterator<Color>)colors.iterator();
                while (iter.hasNext()) {
                    Color clr = iter.next();
                    // getRGB packs alpha into the top byte; setting it to FF keeps 8 hex digits
                    // for any alpha. For example, Color(255, 0, 0) gives "FFFF0000", which
                    // becomes "#FF0000".
                    int rgb = clr.getRGB();
                    String clrStr = Integer.toHexString(rgb | 0xFF000000).toUpperCase();
                    // drop the alpha byte, keeping the RGB part as "#RRGGBB"
                    clrStr = "#" + clrStr.substring(2);
                    strBarColors.add(clrStr);
                }
                return strBarColors;
            }
        }
        // Also reached when the first element is neither a String nor a Color, including a null
        // first element, since instanceof is false for null. A fresh list is returned each time.
        return new ArrayList<String>();
    }
    
    /**
     * The opacity is passed through as a boxed Double, with no range check here.
     */
    public Double getBarColorOpacity() {
        return barBaseChart.getBarColorOpacity();
    }

    /**
     * Width and height come back as boxed Integers, so a null from the component reaches the
     * caller unchanged.
     */
    public Integer getDiagramWidth() {
        return barBaseChart.getDiagramWidth();
    }

    public Integer getDiagramHeight() {
        return barBaseChart.getDiagramHeight();
    }
    
    /**
     * The event getters map the component's all-lowercase handler names onto mixed-case names and
     * return the handler strings unchanged.
     */
    public String getOnItemClick() {
        return barBaseChart.getOnitemclick();
    }

    public String getOnItemDblClick() {
        return barBaseChart.getOnitemdblclick();
    }

    public String getOnItemMouseOver() {
        return barBaseChart.getOnitemmouseover();
    }

    public String getOnitemMouseOut() {
        return barBaseChart.getOnitemmouseout();
    }
    
    public String getOnLegendItemClick() {
        return barBaseChart.getOnlegenditemclick();
    }

    public String getOnLegendItemDblClick() {
        return barBaseChart.getOnlegenditemdblclick();
    }

    public String getOnLegendItemMouseOver() {
        return barBaseChart.getOnlegenditemmouseover();
    }

    public String getOnLegendItemMouseOut() {
        return barBaseChart.getOnlegenditemmouseout();
    }

    public String getOnChartClick() {
        return barBaseChart.getOnchartclick();
    }

    public String getOnChartDblClick() {
        return barBaseChart.getOnchartdblclick();
    }

    public String getOnChartMouseOver() {
        return barBaseChart.getOnchartmouseover();
    }

    public String getOnChartMouseOut() {
        return barBaseChart.getOnchartmouseout();
    }
    
    public String getOrientation() {
        return barBaseChart.getOrientation();
    }
    
    /**
     * Returns the raw, untyped list from getConvertersItems unchanged, so callers must know its
     * element type themselves.
     */
    public List getConverters() {
        return barBaseChart.getConvertersItems();
    }

}
