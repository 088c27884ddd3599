package sdk.base.util.text;

/** The mediation string and clock helpers (see support.text.TextConcat). */
public class Strings extends support.text.TextConcat {
}
