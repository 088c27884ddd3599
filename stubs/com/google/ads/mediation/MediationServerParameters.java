// Stand-in for the ads SDK's mediation server-parameter base (not available here): subclasses
// are beans whose public fields carry the server parameter name they take.
package com.google.ads.mediation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class MediationServerParameters {

    /**
     * The SDK's class also fills such fields in load(Map); this one has no load.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Parameter {
        String name();

        boolean required() default true;
    }
}
