package com.zenvevia.amp.pbn.harvestreporting;

/**
 * The hunter's profile screen, opened from the harvest hub and the confirmation screen.
 */
public class ProfileActivity extends HarvestReportingBaseClass {
}
