package lib.app.core.elvifen.business.task;

/** The elvifen library's delete elvi fen task, named here only by the application's log tag map. */
public class DeleteElviFenTask {
}
