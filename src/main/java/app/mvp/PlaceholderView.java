/*
 * Declares nothing beyond BaseView; implementers need only its members.
 */
package app.mvp;

public interface PlaceholderView extends BaseView {
}
