/*
 * Interpolates BigDecimal animation values as start + (end - start) * fraction, e.g. 10 to 20 at
 * fraction 0.25 gives 12.50.
 */
package cp.cleaner.newcooler.ui.view;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        BigDecimal startBD = (BigDecimal) startValue;
        BigDecimal endBD = (BigDecimal) endValue;
        return endBD.subtract(startBD).multiply(new BigDecimal("" + fraction)).add(startBD);
    }
}
