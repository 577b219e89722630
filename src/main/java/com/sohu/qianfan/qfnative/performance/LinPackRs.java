/*
 * Holds three double results and formats them one per line, with a trailing newline after the last
 * value.
 */
package com.sohu.qianfan.qfnative.performance;

public class LinPackRs {
    double mflops;
    double nres;
    double precision;

    @Override
    public String toString() {
        // Example: values 1.5, 0.0 and 2.0 print as "mflops=1.5", "nres=0.0" and "precision=2.0"
        // on three lines.
        return "mflops=" + mflops + "\n" +
                "nres=" + nres + "\n" +
                "precision=" + precision + "\n";
    }
}
