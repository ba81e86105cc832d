/*
 * Sends log lines to an installed Printer, or to Android's Log when none is set. The field is
 * volatile so any thread may swap the printer.
 */
package unnamed;

import android.util.Log;

public class Logger
{
    public static volatile Printer printer;

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void println(int priority, String tag, String msgBuilder) {
        // Read once, so a concurrent reset to null between the check and the call cannot break
        // printing.
        Printer newPrinter = printer;
        if (newPrinter != null) {
            newPrinter.print(priority, tag, msgBuilder);
        } else {
            Log.println(priority, tag, msgBuilder);
        }
    }


    public interface Printer
    {
        void print(int priority, String tag, String msg);
    }
}
