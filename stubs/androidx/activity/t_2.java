// Stand-in for an androidx.activity class that no registry reached here serves: only its type is
// used (BackCallbackHolder.callback).
package androidx.activity;

public class t_2 {
}
