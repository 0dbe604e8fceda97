/*
 * Both base activities implement this; their graph is null until their onCreate builds it.
 */
package com.zenvevia.amp.lib.di;

public interface HasActivityComponent {

	ActivityComponent getComponent();
}
