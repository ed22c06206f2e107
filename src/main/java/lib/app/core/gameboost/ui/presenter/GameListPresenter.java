package lib.app.core.gameboost.ui.presenter;

/** The gameboost library's game list presenter, named here only by the application's log tag map. */
public class GameListPresenter {
}
