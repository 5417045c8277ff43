/*
 * Holds a fixed fraction as two longs and prints it as numerator/denominator; a zero denominator
 * turns the value into 0/1.
 */
package unnamed;

public final class Rational {
    public final long numerator;
    public final long denominator;

    public Rational(long num, long den) {
        if (den == 0) {
            this.numerator = 0L;
            this.denominator = 1L;
        } else {
            this.numerator = num;
            this.denominator = den;
        }
    }

    @Override
    public final String toString() {
        return this.numerator + "/" + this.denominator;
    }
}
