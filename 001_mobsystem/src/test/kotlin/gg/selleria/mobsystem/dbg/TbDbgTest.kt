package gg.selleria.mobsystem.dbg

import gg.selleria.mobsystem.*
import net.minecraft.entity.EntityLiving
import org.junit.jupiter.api.Test

class TbDbgTest {
    @Test
    fun flyer() {
        Tb.host; Tb.reset()
        val mob = Tb.spawn("Blaze_King", y = 68.0) as EntityLiving
        val p = Tb.player(14.0, 0.0)
        repeat(200) { i ->
            Tb.tick()
            if (i % 5 == 0) println("hp %.1f pos %.2f %.2f %.2f mot %.3f %.3f %.3f tgt %s run %s".format(p.func_110143_aJ(), mob.field_70165_t, mob.field_70163_u, mob.field_70161_v, mob.field_70159_w, mob.field_70181_x, mob.field_70179_y, mob.func_70638_az()?.func_70005_c_(), mob.field_70714_bg.field_75780_b.map { it.field_75733_a.javaClass.simpleName }))
        }
    }
}
