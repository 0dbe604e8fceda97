/*
 * Implemented by the Application, so activities can cast it and reach the shared component.
 */
package com.zenvevia.amp.pbn.di;

public interface HasPbnApplicationComponent {

	PbnApplicationComponent getPbnComponent();
}
