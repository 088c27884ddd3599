/*
 * The base that every other mediation error name extends; it holds each value twice in public
 * fields. A later write to one field does not update its twin. For code 1055 and message x,
 * toString gives code 1055, x.
 */
package ad.mediation.logger;

/**
 * The mediation error: a code and a message. The other error names of the mediation core extend
 * this one in a single line (ad.mediation.logging.AdError is the last), so an error made under
 * any name can be passed or cast to every other. errorCode and errorMessage hold the same values
 * as code and message.
 */
public class AdError {
    public int code;
    public String message;
    public int errorCode;
    public String errorMessage;

    public AdError(int code, String message) {
        this.code = this.errorCode = code;
        this.message = this.errorMessage = message;
    }

    @Override
    public String toString() {
        return "code " + code + ", " + message;
    }
}
