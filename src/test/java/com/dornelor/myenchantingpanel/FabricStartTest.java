package com.dornelor.myenchantingpanel;

import org.junit.jupiter.api.Test;

class FabricStartTest extends Fixture {
    @Test
    void startsOnFabric() { checkStart("fabric"); }
}
