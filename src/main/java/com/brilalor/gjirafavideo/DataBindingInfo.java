/*
 * Declares an empty public class with no fields or methods.
 */
package com.brilalor.gjirafavideo;

public class DataBindingInfo {
}
