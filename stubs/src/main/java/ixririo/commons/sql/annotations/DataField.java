// Stand-in for the network's SQL annotations: a column of an entry class, named as the field.
package ixririo.commons.sql.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DataField {
	String sqlType();
}
