// How a coroutine starts (kotlinx CoroutineStart).
package unnamed;

public enum StartMode { DEFAULT, LAZY, ATOMIC, UNDISPATCHED }
