// Stand-in for a renamed Smaato SDK type that the wrapper resolver takes (kg.a_2); it carries nothing the stand-in uses.
package kg;

public final class a_2 {
}
