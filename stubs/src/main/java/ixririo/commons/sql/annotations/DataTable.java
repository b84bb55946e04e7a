// Stand-in for the network's SQL annotations: the table of an entry class.
package ixririo.commons.sql.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DataTable {
	String name();
}
