// Bridge: stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper (package-private) under the shrunk
// build's name; has sqlite-framework 2.1.0's factory build the real one.
package b1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class b_2 extends a1.c_2 {

    public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory) {
        super(new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(callback).noBackupDirectory(useNoBackupDirectory).build()));
    }
}
