/*
 * Static helpers that join two or six strings with the + operator; the private constructor keeps
 * the class from being instantiated.
 */
package shared;

/**
 * Joins strings; a null part reads as "null".
 */
public final class StringConcat {
  private StringConcat() {
  }

  public static String concat2(String a, String b) {
    return a + b;
  }

  public static String concat6(String a, String b, String c, String d, String e, String f) {
    return a + b + c + d + e + f;
  }
}
