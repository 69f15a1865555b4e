package app.todo.ui;

// The consent information update's failure listener; it does nothing
public final class ConsentInfoUpdateFailureListener {
}
