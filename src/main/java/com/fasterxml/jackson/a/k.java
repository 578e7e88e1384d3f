package com.fasterxml.jackson.a;

/**
 * Enumeration of possible "native" (optimal) types that can be
 * used for numbers.
 */
public enum k {
    /**
     * Ordinals follow declaration order, so reordering the constants changes their ordinal values.
     */
    INT,
    
    LONG,
    
    BIG_INTEGER,

    FLOAT,
    
    DOUBLE,

    BIG_DECIMAL
}
