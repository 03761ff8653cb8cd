/*
 * Contract for a component that serves a Flex request: the phase listener reads getStreamType to
 * choose how to call service.
 */
package com.dalraro.fiji.component;

import com.dalraro.fiji.io.FlexDecoder;
import com.dalraro.fiji.io.FlexEncoder;
import com.dalraro.fiji.io.StreamType;

import java.io.IOException;

import javax.faces.context.FacesContext;

public interface FlexEndpoint {
    void service(FacesContext context) throws IOException;

    FlexDecoder getDecoder();

    FlexEncoder getEncoder();

    StreamType getStreamType();
}
