// Stand-in for appcompat internals (the AppCompatDelegateImpl type).
package com;

public class CompatDelegate {
}
