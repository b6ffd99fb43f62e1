/*
 * Declares no methods of its own; implementers need only what BaseView requires.
 */
package app.mvp;

public interface BlankView extends BaseView {
}
