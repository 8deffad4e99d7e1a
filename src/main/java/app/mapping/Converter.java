/*
 * Declares a single conversion from an InputAction to an OutputValue.
 */
package app.mapping;

import app.output.OutputValue;

import app.input.InputAction;

public interface Converter {
   OutputValue convert(InputAction action);
}
