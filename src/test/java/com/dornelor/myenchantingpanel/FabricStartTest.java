/*
 * Runs the shared start check and the librarian book check with the "fabric" loader name.
 */
package com.dornelor.myenchantingpanel;

import org.junit.jupiter.api.Test;
import standin.Launch;

class FabricStartTest extends Fixture {
    @Test
    void startsOnFabric() { checkStart("fabric"); }

    @Test
    void librarianOffersABookOneTimeInFive() {
        Launch.start("fabric");
        checkLibrarianBook();
    }
}
