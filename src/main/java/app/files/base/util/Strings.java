package app.files.base.util;

/** The mediation string and clock helpers (see support.text.TextConcat). */
public class Strings extends support.text.TextConcat {
}
