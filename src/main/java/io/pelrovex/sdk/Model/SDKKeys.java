/*
 * Empty class with no fields or methods.
 */
package io.pelrovex.sdk.Model;

public class SDKKeys {
}
