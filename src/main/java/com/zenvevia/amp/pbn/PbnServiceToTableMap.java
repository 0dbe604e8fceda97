/*
 * PBN's service-to-table map; it adds nothing to the library base.
 */
package com.zenvevia.amp.pbn;

import com.zenvevia.amp.lib.ServiceToTableMap;

public class PbnServiceToTableMap extends ServiceToTableMap {
}
