/*
 * Stand-in for Luban's filter type (top.zibin:Luban, not served): false for a path that is to be
 * handed back as it is, without compression.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
