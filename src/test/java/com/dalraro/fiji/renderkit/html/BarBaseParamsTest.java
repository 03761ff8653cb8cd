/*
 * Checks that BarBaseParams turns bar chart colours into hex strings.
 */
package com.dalraro.fiji.renderkit.html;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.dalraro.fiji.component.html.HtmlBarChart;

import java.awt.Color;

import org.junit.Test;

public class BarBaseParamsTest {

    @Test
    public void barColorsAreWrittenAsRRGGBB() {
        HtmlBarChart chart = new HtmlBarChart();
        chart.setBarColors(asList(new Color(255, 0, 0), new Color(0, 15, 128)));
        // Each channel becomes two uppercase hex digits, zero-padded: (0, 15, 128) gives #000F80.
        assertEquals(asList("#FF0000", "#000F80"), new BarBaseParams(chart).getBarColors());
    }
}
