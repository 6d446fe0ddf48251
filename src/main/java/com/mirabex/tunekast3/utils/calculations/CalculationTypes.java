/*
 * Chooses whether UiCalculations scales a dimension by screen width or by screen height.
 */
package com.mirabex.tunekast3.utils.calculations;

public enum CalculationTypes {
	Width, Height
}
