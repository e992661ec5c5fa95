// Stand-in for an androidx.fragment.app class that no registry reached here serves: only its type
// is used (the owner of a type-1 BackCallbackHolder).
package androidx.fragment.app;

public class C_2 {
}
