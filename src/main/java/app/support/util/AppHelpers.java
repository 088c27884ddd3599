/*
 * Static helpers with no fields or shared state: most join their arguments in order, through a
 * StringBuilder or Java concatenation, and some do small int or float arithmetic or copy array
 * ranges. Others pass work to outside objects. They write one value into a Binder Parcel taken
 * from a zzgu and hand it on with a transaction code, send text to a NetworkAdapter or a Log
 * warning, report through TrackerHub, or store encoded text in a caller's HashMap. Methods that
 * take a StringBuilder append to it and leave its earlier content in place, and readWrapper
 * recycles the Parcel it reads from. Every placeholderTask overload only computes two local
 * doubles.
 */
package app.support.util;

import tracking.events.core.client.TrackerHub;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import common.base.values.math.ValueTransform;
import common.services.messaging.adapter.NetworkAdapter;
import common.services.format.sets.PartialSet;
import common.services.format.text.TextCodec;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbbq;
import com.google.android.gms.internal.ads.zzcab;
import com.google.android.gms.internal.ads.zzepe;
import com.google.android.gms.internal.ads.zzgu;
import com.google.android.gms.internal.ads.zzgw;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.support.util.records.MetricsRecord;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * No fields are declared, so nothing is shared between calls here; any state lives in the
 * builders, maps, parcels and services that callers pass in.
 */
public class AppHelpers {
    /**
     * Only v1 goes through ValueTransform.apply; v2, v3 and v4 are added unchanged. The sum uses
     * plain int addition, so a total above Integer.MAX_VALUE wraps to a negative number instead of
     * failing.
     */
    public static int addFourInts(int v1, int v2, int v3, int v4) {
        return ValueTransform.apply(v1) + v2 + v3 + v4;
    }

    /**
     * Integer division truncates toward zero before other2 is added: primaryValue 17, other 5 and
     * other2 3 give 17 / 5 = 3, then 3 + 3 = 6. An other of 0 throws ArithmeticException, and a
     * null record throws NullPointerException on the field read.
     */
    public static int computeRatio(MetricsRecord metricsRecord, int other, int other2) {
        return metricsRecord.primaryValue / other + other2;
    }

    /**
     * capacity only sizes the builder's first buffer, which grows as needed; a negative capacity
     * throws NegativeArraySizeException. A null string argument is appended as the text null. The
     * builder is returned open, so callers may keep appending.
     */
    public static StringBuilder buildFourStrings(int capacity, String p1, String p2, String p3, String p4) {
        return new StringBuilder(capacity).append(p1).append(p2).append(p3).append(p4);
    }

    /**
     * Same appending rules as buildFourStrings, but the builder starts with its default capacity.
     */
    public static StringBuilder appendTwo(String p1, String p2) {
        return new StringBuilder().append(p1).append(p2);
    }

    /**
     * Three strings in order with no separator: "a", "b", "c" give a builder holding "abc".
     */
    public static StringBuilder appendThree(String p1, String p2, String p3) {
        return new StringBuilder().append(p1).append(p2).append(p3);
    }

    /**
     * Copies length - start - end elements, so length 10, start 2 and end 3 copy 5 elements from
     * source[srcPos] to dest[destPos]. System.arraycopy throws IndexOutOfBoundsException when that
     * count is negative or a range runs past its array, ArrayStoreException when source and dest
     * are not compatible arrays, and NullPointerException on a null array.
     */
    public static void copyRange(int length, int start, int end, Object source, int srcPos, Object dest, int destPos) {
        System.arraycopy(source, srcPos, dest, destPos, length - start - end);
    }

    /**
     * Differs from copyRange only in adding end: length 10, start 2 and end 3 copy 11 elements, so
     * dest needs 11 slots from destPos. The same System.arraycopy exceptions apply.
     */
    public static void copyRangeChecked(int length, int start, int end, Object source, int srcPos, Object dest, int destPos) {
        System.arraycopy(source, srcPos, dest, destPos, length - start + end);
    }

    // Builds a string that is not used.
    public static void discardConcat(String prefix, Object value) {
        String combined = prefix + value;
    }

    // Builds a string that is not used.
    public static void discardConcatSuffix(String prefix, Object value, String suffix) {
        String combined = prefix + value + suffix;
    }

    /**
     * Log.w takes the tag first, so the last parameter becomes the log tag. The message is
     * message, warning and metrics joined in that order with no separators.
     */
    public static void logWarning(int capacity, String message, String warning, String metrics, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(message).append(warning).append(metrics).toString());
    }

    // Builds a string that is not used.
    public static void discardConcatStrings(String first, String second) {
        String combined = first + second;
    }

    public static void releaseAndConcat(PartialSet partialSet, String p1, String p2, String p3) {
        // The release runs before any string work, so it still happens if the joining below
        // throws.
        PartialSet.release(partialSet);
        String.valueOf(p1).concat(String.valueOf(p2)).concat(String.valueOf(p3));
    }

    /**
     * Only other is divided by self, and a and b are added afterward: 6 / 3 + 1 + 2 = 5. Float
     * division by zero does not throw; it yields Infinity or NaN, which carries through the
     * additions.
     */
    public static float scaleSum(float other, float self, float a, float b) {
        return other / self + a + b;
    }

    /**
     * v1 * v2 is formed before dividing, so the product can wrap on overflow even when the final
     * result would fit. Example: 7 * 3 = 21, 21 / 2 = 10 after truncation, plus 1 gives 11. A v3
     * of 0 throws ArithmeticException.
     */
    public static int scaleSumInt(int v1, int v2, int v3, int v4) {
        return (v1 * v2 / v3) + v4;
    }

    /**
     * String.valueOf turns a null object into the text null, so a null argument counts as length 4
     * instead of throwing. For other objects the length is that of their toString() result.
     */
    public static int lengthPlus(Object object, int other) {
        return String.valueOf(object).length() + other;
    }

    /**
     * Adds other to the string's hashCode and multiplies the sum, both with wrapping int
     * arithmetic. For "ab" the hash is 97 * 31 + 98 = 3105, so other 1 and other3 2 give (3105 +
     * 1) * 2 = 6212. A null json throws NullPointerException.
     */
    public static int hashOffset(String json, int other, int other3) {
        return (json.hashCode() + other) * other3;
    }

    /**
     * Reads secondaryValue and subtracts its truncated quotient from other2: secondaryValue 17,
     * other 5 and other2 20 give 20 - 3 = 17. An other of 0 throws ArithmeticException.
     */
    public static int subtractRatio(MetricsRecord metricsRecord, int other, int other2) {
        return other2 - (metricsRecord.secondaryValue / other);
    }

    /**
     * Returns wall-clock milliseconds since the Unix epoch from a fresh Date. The value follows
     * the device clock, so it can jump backward when the clock is set and does not suit measuring
     * intervals.
     */
    public static long nowMillis() {
        if ((20 + 24) % 24 > 0) {}
        return new Date().getTime();
    }

    /**
     * message and cause go only to zzbbq.zzc, and the RemoteException built here carries neither
     * of them. It is returned rather than thrown, so a caller must write throw
     * createRemoteError(...) for it to propagate.
     */
    public static RemoteException createRemoteError(String message, Throwable cause) {
        zzbbq.zzc(message, cause);
        return new RemoteException();
    }

    public static IObjectWrapper readWrapper(Parcel parcel) {
        // Reads a strong binder reference at the parcel's current read position and turns it into
        // an IObjectWrapper through the generated Stub.asInterface.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not use it after this call. The read above
        // has to come first, because a recycled parcel can no longer be read. The returned wrapper
        // holds the binder, not the parcel.
        parcel.recycle();
        return wrapper;
    }

    public static zzcab createTask(Object source, Executor executor, String message) {
        // The task is built from source and executor and passed to zzepe.zza with the message
        // before it is returned, so callers receive an object that has already been handed on.
        zzcab delegate = new zzcab(source, executor);
        zzepe.zza(delegate, message);
        return delegate;
    }

    /**
     * The int is appended in decimal: capacity 16, sb "len=" and length 5 give "len=5". The
     * builder is local, so only the resulting String leaves the method.
     */
    public static String formatIntPair(int capacity, String sb, int length) {
        return new StringBuilder(capacity).append(sb).append(length).toString();
    }

    /**
     * String, int and string joined with no separator: "n=", 3 and "{}" give "n=3{}".
     */
    public static String formatMixed(int capacity, String sb, int length, String jsonBody) {
        return new StringBuilder(capacity).append(sb).append(length).append(jsonBody).toString();
    }

    /**
     * Strings and ints alternate with no separators: "a", 1, "b", 2 produce "a1b2".
     */
    public static String formatMixedWide(int capacity, String sb, int length, String label, int value) {
        return new StringBuilder(capacity).append(sb).append(length).append(label).append(value).toString();
    }

    /**
     * Despite its name, count is a String and is appended as text.
     */
    public static String formatTwo(int capacity, String sb, String count) {
        return new StringBuilder(capacity).append(sb).append(count).toString();
    }

    public static String formatThree(int capacity, String suffix, String body, String label) {
        return new StringBuilder(capacity).append(suffix).append(body).append(label).toString();
    }

    /**
     * Four strings in argument order; a capacity that fits the total avoids regrowing the buffer,
     * and a smaller one only costs a resize.
     */
    public static String formatFour(int capacity, String first, String second, String third, String p4) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(p4).toString();
    }

    /**
     * Java string concatenation writes a null prefix as the text null rather than throwing.
     */
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * other is written through its toString(), or as null when it is null.
     */
    public static String concatObject(String prefix, Object other) {
        return prefix + other;
    }

    /**
     * The three parts are joined in order with no separators: "x", 4, "y" give "x4y".
     */
    public static String concatObjectSuffix(String prefix, Object other, String transform) {
        return prefix + other + transform;
    }

    public static String concatStrings(String text, String other) {
        return text + other;
    }

    public static String concatStringsThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Writes into the caller's builder and returns its whole content, including anything it held
     * before. name() is used, so an enum that overrides toString() still shows its declared
     * constant name, and suffix is appended as a character, not a number. A builder holding "x",
     * value 3, other ":", RED and ';' give "x3:RED;".
     */
    public static String appendEnumDescription(StringBuilder sb, int value, String other, Enum<?> item, char suffix) {
        sb.append(value);
        sb.append(other);
        sb.append(item.name());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The builder is not cleared after toString(), so repeated calls on the same builder return
     * ever longer strings.
     */
    public static String appendAndFlush(StringBuilder sb, Object value, String other) {
        sb.append(value);
        sb.append(other);
        return sb.toString();
    }

    /**
     * Like appendAndFlush, the builder keeps the two appended strings after the returned snapshot.
     */
    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The text comes from the parser's current position, so call this before advancing the parser
     * if the position of the current event is wanted.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the open builder rather than a String, ready for further appends.
     */
    public static StringBuilder newBuilder(String content) {
        return new StringBuilder().append(content);
    }

    /**
     * "id=", 7 and ";" give a builder holding "id=7;".
     */
    public static StringBuilder newBuilderMixed(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    // Filler overloads; each body computes an unused value and has no effect.
    public static void placeholderTask(int number, int otherNumber, int thirdNumber, int fourthNumber, char letter, String text, int fifthNumber, short shortValue) {
        // 107 * 188 is computed in int as 20116 and then widened to a double, so d2 becomes
        // 20304.0.
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    /**
     * Differs from the overload above only in where the short and String parameters sit. Java
     * picks an overload by the argument type in each position, so reordering arguments at a call
     * site can select another overload or fail to compile as ambiguous.
     */
    public static void placeholderTask(int number, int otherNumber, int thirdNumber, int fourthNumber, char letter, short shortValue, String text, int fifthNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, int otherNumber, int thirdNumber, Object object, int fourthNumber, Object otherObject, int fifthNumber, short shortValue, byte byteValue, int sixthNumber, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, int otherNumber, int thirdNumber, Object object, int fourthNumber, Object otherObject, int fifthNumber, short shortValue, boolean flag, byte byteValue, int sixthNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, int otherNumber, int thirdNumber, Object object, int fourthNumber, Object otherObject, int fifthNumber, boolean flag, byte byteValue, int sixthNumber, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, String fourthText, String fifthText, int otherNumber, short shortValue, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, String fourthText, boolean flag, short shortValue, String fifthText, int otherNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, int number, String otherText, boolean flag, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, int number, boolean flag, float amount, String otherText) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, String otherText, float amount, int number, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, String otherText, int number, float amount, short shortValue, String thirdText) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, String otherText, String thirdText, int number, short shortValue, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, String otherText, short shortValue, int number, String thirdText, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, String thirdText, String fourthText, int number, byte byteValue, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, short shortValue, char letter, byte byteValue, int number) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(MetricsRecord record, int number, int otherNumber, int thirdNumber, short shortValue, char letter, String text) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, String fourthText, float amount, byte byteValue, char letter, int otherNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, String fourthText, float amount, char letter, byte byteValue, int otherNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, String fourthText, int otherNumber, char letter, byte byteValue, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, float amount, byte byteValue, int number, String thirdText) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, int number, String thirdText, byte byteValue, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(char letter, String text, boolean flag, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    /**
     * This overload and the next differ only in where the fifth float sits, so an int literal
     * given for a float widens and can make a call match either signature.
     */
    public static void placeholderTask(float amount, float otherAmount, float thirdAmount, float fourthAmount, byte byteValue, String text, int number, float fifthAmount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(float amount, float otherAmount, float thirdAmount, float fourthAmount, float fifthAmount, byte byteValue, String text, int number) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, int otherNumber, int thirdNumber, int fourthNumber, int fifthNumber, String text, char letter, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, int otherNumber, int thirdNumber, int fourthNumber, String text, float amount, char letter, int fifthNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, int otherNumber, int thirdNumber, Object object, int fourthNumber, Object otherObject, int fifthNumber, byte byteValue, char letter, String text, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, int otherNumber, int thirdNumber, Object object, int fourthNumber, Object otherObject, int fifthNumber, float amount, byte byteValue, char letter, String text) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, int otherNumber, int thirdNumber, Object object, int fourthNumber, Object otherObject, int fifthNumber, float amount, String text, char letter, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, int otherNumber, float amount, String otherText, byte byteValue, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, int otherNumber, String otherText, byte byteValue, short shortValue, int thirdNumber, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, int otherNumber, String otherText, int thirdNumber, byte byteValue, float amount, short shortValue, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, int otherNumber, String otherText, int thirdNumber, byte byteValue, short shortValue, boolean flag, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, int otherNumber, String otherText, int thirdNumber, float amount, short shortValue, boolean flag, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, int otherNumber, boolean flag, byte byteValue, String otherText, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, float amount, char letter, short shortValue, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, char letter, String fourthText, int otherNumber, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, int otherNumber, char letter, String fourthText, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, String fourthText, short shortValue, char letter, int otherNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(int number, String text, String otherText, String thirdText, String fourthText, short shortValue, boolean flag, char letter, int otherNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(Parcel parcel, String text, char letter, short shortValue, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(PartialSet partialSet, String text, String otherText, String thirdText, int number, short shortValue, float amount, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(PartialSet partialSet, String text, String otherText, String thirdText, int number, short shortValue, boolean flag, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    /**
     * A Fixture overload joins the others here; adding a parameter type to any of these signatures
     * changes which calls bind to it, so check existing call sites before editing one.
     */
    public static void placeholderTask(Fixture fixture, Object object, boolean flag, byte byteValue, short shortValue, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(zzgu requestor, IInterface service, int number, String text, char letter, byte byteValue, int otherNumber) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(zzgu requestor, Parcelable parcelable, int number, int otherNumber, float amount, char letter, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(zzgu requestor, Parcelable parcelable, int number, boolean flag, int otherNumber, char letter, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(zzgu requestor, String text, int number, char letter, float amount, short shortValue, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(zzgu requestor, String text, int number, boolean flag, char letter, short shortValue, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(Class<?> type, StringBuilder builder, char letter, Object object, String text, float amount, char otherLetter, int number, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(Class<?> type, StringBuilder builder, char letter, Object object, String text, int number, char otherLetter, boolean flag, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(Class<?> type, StringBuilder builder, char letter, Object object, String text, int number, float amount, boolean flag, char otherLetter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(Object object, int number, float amount, String text, int otherNumber, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(Object object, HashMap map, Object otherObject, float amount, boolean flag, int number, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(Object object, Executor executor, String text, short shortValue, char letter, int number, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(Object object, Executor executor, String text, boolean flag, char letter, int number, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, char letter, float amount, short shortValue, int number) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, int number, byte byteValue, int otherNumber, String otherText, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, int number, int otherNumber, float amount, String otherText, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, int number, int otherNumber, float amount, String otherText, boolean flag, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, int number, String otherText, char letter, String thirdText, int otherNumber, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, int number, String otherText, String thirdText, byte byteValue, int otherNumber, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, float amount, String otherText, boolean flag, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, String otherText, float amount, int number, char letter, String thirdText) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, String otherText, int number, float amount, char letter, String thirdText) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, short shortValue, boolean flag, String otherText, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Object object, boolean flag, String otherText, float amount, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, float amount, int number, boolean flag, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, NetworkAdapter adapter, short shortValue, int number, byte byteValue, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, NetworkAdapter adapter, short shortValue, int number, char letter, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, String thirdText, float amount, boolean flag, short shortValue, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, String otherText, String thirdText, boolean flag, float amount, short shortValue, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, Throwable error, int number, char letter, boolean flag, String otherText) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(String text, short shortValue, float amount, int number, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(StringBuilder builder, int number, String text, Enum<?> item, char letter, boolean flag, int otherNumber, short shortValue, String otherText) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(StringBuilder builder, Object object, String text, byte byteValue, int number, float amount, String otherText) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(StringBuilder builder, String text, char letter, String otherText, byte byteValue, char otherLetter, boolean flag, int number) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(StringBuilder builder, String text, char letter, String otherText, int number, byte byteValue, char otherLetter, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(StringBuilder builder, String text, NetworkAdapter adapter, String otherText, float amount, int number, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(StringBuilder builder, String text, String otherText, float amount, boolean flag, short shortValue, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(StringBuilder builder, String text, String otherText, short shortValue, char letter, float amount, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(StringBuilder builder, String text, String otherText, short shortValue, float amount, char letter, boolean flag) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(MetricsRecord record, int number, int otherNumber, int thirdNumber, char letter, String text, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    /**
     * Two JSONObject parameters sit apart, so a call must pass them in the first and fourth
     * positions to bind here.
     */
    public static void placeholderTask(JSONObject json, String text, String otherText, JSONObject otherJson, byte byteValue, int number, char letter, float amount) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(XmlPullParser parser, StringBuilder builder, String text, char letter, String otherText, int number, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(XmlPullParser parser, StringBuilder builder, String text, String otherText, char letter, byte byteValue, int number) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(XmlPullParser parser, StringBuilder builder, String text, String otherText, char letter, int number, byte byteValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    /**
     * This overload and the next take the same four types, with the positions of String, short and
     * char permuted; a call passing (true, 'c', "t", s) binds only to this one.
     */
    public static void placeholderTask(boolean flag, char letter, String text, short shortValue) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    public static void placeholderTask(boolean flag, String text, short shortValue, char letter) {
        double d1 = 107 * 188;
        double d2 = d1 + 188;
    }

    /**
     * TrackerHub.putValue runs first with request, jsonBody and endpointBase. Then the reporter
     * from TrackerHub.getInstance() reports the separate response object, and request is not
     * passed to it.
     */
    public static void reportJson(JSONObject request, String jsonBody, String endpointBase, JSONObject response) {
        TrackerHub.putValue(request, jsonBody, endpointBase);
        TrackerHub.getInstance().getReporter().report(response);
    }

    public static void writeInterface(zzgu stub, IInterface service, int code) {
        // The parcel comes from the stub already carrying the interface token, so the service
        // written by zzgw.zza follows the token. stub.zza then receives the transaction code and
        // the filled parcel, and this method does not recycle the parcel.
        Parcel parcel = stub.obtainAndWriteInterfaceToken();
        zzgw.zza(parcel, service);
        stub.zza(code, parcel);
    }

    /**
     * Same sequence as writeInterface, but with a Parcelable. The int parameter named parcel is
     * the transaction code handed to requestor.zza, not a Parcel.
     */
    public static void writeParcelable(zzgu requestor, Parcelable parcelable, int parcel) {
        Parcel p = requestor.obtainAndWriteInterfaceToken();
        zzgw.zza(p, parcelable);
        requestor.zza(parcel, p);
    }

    /**
     * Parcel.writeString also accepts null, and the third argument is again the transaction code.
     */
    public static void writeString(zzgu requestor, String jsonBody, int parcel) {
        Parcel p = requestor.obtainAndWriteInterfaceToken();
        p.writeString(jsonBody);
        requestor.zza(parcel, p);
    }

    /**
     * The two strings are joined before sending, so the adapter receives one message. A null part
     * is sent as the text null, and a null service throws NullPointerException.
     */
    public static void sendConcat(String param, String param2, NetworkAdapter service) {
        service.send(param + param2);
    }

    /**
     * other is a char and is appended as a character, so ',' inserts a comma, not its numeric
     * code.
     */
    public static void appendSeparated(StringBuilder builder, String value, char other, String other2) {
        builder.append(value);
        builder.append(other);
        builder.append(other2);
    }

    /**
     * Appends into the caller's builder before sending, so the sent text includes any earlier
     * content, and the builder keeps the appended content afterward.
     */
    public static void sendBuilder(StringBuilder builder, String content, NetworkAdapter next) {
        builder.append(content);
        next.send(builder.toString());
    }

    /**
     * With '@' as separator this builds the shape of Object.toString(): the class name, the
     * separator, then the identity hash in lowercase hex. identityHashCode ignores any overridden
     * hashCode(), a hash of 255 prints as ff, and a null value prints 0.
     */
    public static void appendClassIdentity(Class<?> type, StringBuilder builder, char separator, Object value, String suffix) {
        builder.append(type.getName());
        builder.append(separator);
        builder.append(Integer.toHexString(System.identityHashCode(value)));
        builder.append(suffix);
    }

    /**
     * The entry is keyed by value and stores TextCodec.encode of key's string form. A null key
     * throws NullPointerException at toString(), and an existing entry whose key equals value is
     * replaced.
     */
    public static void putHashedEntry(Object key, HashMap cache, Object value) {
        cache.put(value, TextCodec.encode(key.toString()));
    }

    /**
     * Uses the user data's own equals, so the result follows that class's rules. A body with no
     * user data set throws NullPointerException here instead of returning false.
     */
    public static boolean bodyUserDataEquals(Fixture fixture, Object item) {
        return fixture.getBody().getUserData().equals(item);
    }
}
