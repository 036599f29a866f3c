package railcraft.common.carts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import railcraft.GameFixture;
import railcraft.gui.ContainerTunnelBore;

import unnamed.acy;
import unnamed.dk;
import unnamed.ry;
import unnamed.yy;

public class TunnelBoreConfigTest {

    @Test
    public void boreMinesBlockAddedInConfig() throws Exception {
        TunnelBoreTest.load("tweaks.minecarts.bore.mineableBlocks={ 54 }\n");
        ry w = TunnelBoreTest.hill();
        w.d(0, 64, 1, yy.au.bM, 0);
        ContainerTunnelBore container = TunnelBoreTest.place(0);
        TunnelBoreTest.put(container, 0, new dk(TunnelBoreTest.ironHead));
        TunnelBoreTest.put(container, 1, new dk(acy.l, 1));
        TunnelBoreTest.put(container, 2, new dk(yy.aG, 5));
        GameFixture.tick(10);
        assertEquals(yy.aG.bM, w.a(0, 64, 1));
        assertEquals(1, TunnelBoreTest.drops(w, yy.au.bM));
    }
}
