/*
 * Callbacks SignInPresenter uses to report list loading, sign-in results, the cycled sign type and
 * a refused token.
 */
package com.belvovio.propro.propro.w_home_page.signIn;

public interface SignInView {

    void ShowSignListSuccess();

    void ShowSignListFailed(String error);

    void ShowSignSuccess();

    void ShowSignFailed(String error);

    void listStart();

    void listEmpty();

    void ChangeSignType(String position);

    void failureToken(String message);
}
