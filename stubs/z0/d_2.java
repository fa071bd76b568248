// Bridge: stands in for androidx.room.util.StringUtil under the shrunk build's name; hands the work on to Room 2.3.0.
package z0;

import androidx.room.util.StringUtil;

public class d_2 {

    public static void a(StringBuilder builder, int count) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
