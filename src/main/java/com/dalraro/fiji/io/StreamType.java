package com.dalraro.fiji.io;

/**
 * Defines the stream type which will be used for communications with the Flex application
 */
public enum StreamType {
    /**
     * BINARY: the endpoint writes the response itself; no ResponseWriter is installed.
     */
    BINARY,
    CHARACTER
}
