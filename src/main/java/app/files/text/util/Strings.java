package app.files.text.util;

import app.support.util.AppHelpers;

/**
 * The string helpers under this package's name: the same as AppHelpers (newBuilder).
 */
public class Strings extends AppHelpers {
}
