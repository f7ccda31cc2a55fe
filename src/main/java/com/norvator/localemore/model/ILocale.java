/*
 * Serializable holder pairing a Locale with public int index and model fields.
 */
package com.norvator.localemore.model;

import java.io.Serializable;
import java.util.Locale;

public class ILocale implements Serializable {
    public int index;
    public Locale locale;
    public int model;
}
