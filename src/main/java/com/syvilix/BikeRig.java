package com.syvilix;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MotorJoint;
import com.badlogic.gdx.physics.box2d.joints.MotorJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.pelbevex.rube.RubeScene;
import com.ui.layout.TextUtil;

/**
 * Holds the bodies and joints of one rider-and-bike rig loaded from a scene, with the starting
 * pose of each body so the rig can be put back.
 */
public class BikeRig
{
  private static final String decodeKey = TextUtil.prefixValue("dG1wMzk=");

  /**
   * Motor settings applied to the axle joints when the motors are switched on.
   */
  private float rearMotorSpeed = 520f;
  private float rearMotorReverseSpeed = -81.68141f;
  private float frontMotorSpeed = 510f;
  private float rearMotorIdleTorque = 350f;

  private Body driverBody;
  private Transform driverBodyOrigin;

  private Body driverHead;
  private Transform driverHeadOrigin;

  private Body driverTorso;
  private Transform driverTorsoOrigin;

  private Body driverArm;
  private Transform driverArmOrigin;

  private Body driverForearm;
  private Transform driverForearmOrigin;

  private Body driverUpperLeg;
  private Transform driverUpperLegOrigin;

  private Body driverLowerLeg;
  private Transform driverLowerLegOrigin;

  private Body driverMass;
  private Transform driverMassOrigin;

  private RevoluteJoint driverTiltForwardJoint;
  private PrismaticJoint driverTiltBackwardJoint;
  private PrismaticJoint massJoint;

  private Body vehicleBody;
  private Transform vehicleBodyOrigin;

  private Body frontWheel;
  private WheelJoint frontAxisJoint;
  private Transform frontWheelOrigin;

  private Body frontForks;
  private Transform frontForksOrigin;

  private Body rearWheel;
  private WheelJoint rearAxisJoint;
  private Transform rearWheelOrigin;

  private Body swingarm;
  private Transform swingarmOrigin;

  private float startX;

  private MotorJoint startMotorJoint;

  /**
   * Every named body and joint must exist in the scene; each lookup takes the first match for its
   * name.
   */
  public BikeRig(RubeScene scene)
  {
    driverBody = scene.getNamed(Body.class, "driverBody").a(0);
    // The starting pose is captured here, at load, and is what resetPose restores later.
    driverBodyOrigin = new Transform(driverBody.a(), driverBody.b());

    driverHead = scene.getNamed(Body.class, "driverHead").a(0);
    driverHead.a("driverHead");
    driverHeadOrigin = new Transform(driverHead.a(), driverHead.b());

    driverTorso = scene.getNamed(Body.class, "driverTorso").a(0);
    driverTorso.a("driverTorso");
    driverTorsoOrigin = new Transform(driverTorso.a(), driverTorso.b());

    driverArm = scene.getNamed(Body.class, "driverArm").a(0);
    driverArmOrigin = new Transform(driverArm.a(), driverArm.b());

    driverForearm = scene.getNamed(Body.class, "driverForearm").a(0);
    driverForearmOrigin = new Transform(driverForearm.a(), driverForearm.b());

    driverUpperLeg = scene.getNamed(Body.class, "driverUpperLeg").a(0);
    driverUpperLegOrigin = new Transform(driverUpperLeg.a(), driverUpperLeg.b());
    driverLowerLeg = scene.getNamed(Body.class, "driverLowerLeg").a(0);
    driverLowerLegOrigin = new Transform(driverLowerLeg.a(), driverLowerLeg.b());

    driverMass = scene.getNamed(Body.class, "driverMass").a(0);
    driverMassOrigin = new Transform(driverMass.a(), driverMass.b());

    driverTiltForwardJoint = scene.getNamed(RevoluteJoint.class, "driverTiltForwardController").a(0);
    driverTiltBackwardJoint = scene.getNamed(PrismaticJoint.class, "driverTiltBackwardController").a(0);
    massJoint = scene.getNamed(PrismaticJoint.class, "massController").a(0);

    vehicleBody = scene.getNamed(Body.class, "vehicleBody").a(0);
    vehicleBody.a("vehicleBody");
    vehicleBodyOrigin = new Transform(vehicleBody.a(), vehicleBody.b());

    frontWheel = scene.getNamed(Body.class, "frontWheel").a(0);
    frontWheel.a("frontWheel");
    frontAxisJoint = scene.getNamed(WheelJoint.class, "frontAxis").a(0);
    frontWheelOrigin = new Transform(frontWheel.a(), frontWheel.b());

    frontForks = scene.getNamed(Body.class, "frontForks").a(0);
    frontForks.a("frontForks");
    frontForksOrigin = new Transform(frontForks.a(), frontForks.b());

    rearWheel = scene.getNamed(Body.class, "rearWheel").a(0);
    rearWheel.a("rearWheel");
    rearAxisJoint = scene.getNamed(WheelJoint.class, "rearAxis").a(0);
    rearWheelOrigin = new Transform(rearWheel.a(), rearWheel.b());

    swingarm = scene.getNamed(Body.class, "swingarm").a(0);
    swingarm.a("swingarm");
    swingarmOrigin = new Transform(swingarm.a(), swingarm.b());

    // Links the scene's "start" body to the driver head through a motor joint; its three settings
    // all share the value 0.9.
    MotorJointDef givenStartDef = new MotorJointDef();
    givenStartDef.b = scene.getNamed(Body.class, "start").a(0);
    givenStartDef.c = driverHead;
    givenStartDef.i = 0.9f;
    givenStartDef.g = 0.9f;
    givenStartDef.h = 0.9f;
    // startX is kept so that getVehiclePosition can work with an offset from the start body.
    startX = scene.getNamed(Body.class, "start").a(0).a().d;
    startMotorJoint = (MotorJoint)scene.getWorld().a(givenStartDef);
  }

  /**
   * Turns the rear axle motor on or off; switching it off sets both motor values to zero.
   */
  public void setRearMotor(boolean on)
  {
    rearAxisJoint.a(on);
    if(on)
    {
      rearAxisJoint.b(rearMotorSpeed);
      rearAxisJoint.a(rearMotorReverseSpeed);
    }
    else
    {
      rearAxisJoint.b(0);
      rearAxisJoint.a(0);
    }

    // Each motor change ends by limiting the body's spin to the shared bound.
    clampAngularVelocity();
  }

  /**
   * When the motors come on, the rear idle value is set only if the rear axle reads zero, so a
   * rear motor that is already running keeps its values.
   */
  public void setMotors(boolean on)
  {
    frontAxisJoint.a(on);
    rearAxisJoint.a(on);
    if(on)
    {
      frontAxisJoint.b(frontMotorSpeed);
      if(rearAxisJoint.c() == 0)
        rearAxisJoint.b(rearMotorIdleTorque);
    }
    else
    {
      frontAxisJoint.b(0);
      if(!rearAxisJoint.b())
        rearAxisJoint.b(0);
    }

    clampAngularVelocity();
  }

  /**
   * Updates the start joint from the driver head's offset relative to startX before it returns the
   * vehicle value.
   */
  public Vector2 getVehiclePosition()
  {
    startMotorJoint.a(new Vector2(driverHead.a().d - startX, driverHead.a().e));
    return vehicleBody.a();
  }

  public Vector2 getRearWheelPosition()
  {
    return rearWheel.a();
  }

  public float getRearMotorSpeed()
  {
    return rearAxisJoint.a();
  }

  /**
   * Takes -1, 1 or 0; any other value falls through to the branch that zeroes the tilt and mass
   * joints.
   */
  public void setWheelieDirection(int wheelie)
  {
    float driverMotorTorque = 35000;
    float driverMotorSpeed = 1.2f;
    float frontTorque = 14;
    float frontSpeed = -15;
    float backTorque = 28;
    float backSpeed = 2.5f;

    // The step is scaled by the frame time so that the change stays the same at any frame rate.
    float dt = com.badlogic.gdx.h.b.d();
    if(wheelie == -1)
    {
      // Any spin in the opposite direction is zeroed first, so the push starts from rest rather
      // than fighting the earlier motion.
      if(vehicleBody.c() > 0)
        vehicleBody.a(0);
      
      // The push stops at 0.67, the same bound that clampAngularVelocity applies.
      if(vehicleBody.c() > -0.67f)
        vehicleBody.a(vehicleBody.c() - dt * 27f);
      
      driverTiltBackwardJoint.a(0);
      driverTiltBackwardJoint.b(backTorque);
      driverTiltBackwardJoint.a(-wheelie * backSpeed);
      driverTiltForwardJoint.b(frontTorque);
      driverTiltForwardJoint.a(frontSpeed);
      wheelie = 1;
    }
    else if(wheelie == 1)
    {
      if(vehicleBody.c() < 0)
        vehicleBody.a(0);

      if(vehicleBody.c() < 0.67f)
        vehicleBody.a(dt * frontTorque + vehicleBody.c());

      driverTiltForwardJoint.b(0);
      driverTiltForwardJoint.a(0);
      driverTiltBackwardJoint.b(driverMotorTorque);
      driverTiltBackwardJoint.a(-wheelie * driverMotorSpeed);
      
      wheelie = -1;
    }

    // A nonzero direction drives the mass joint at full torque, and zero releases every tilt
    // joint.
    if(wheelie != 0)
      massJoint.b(driverMotorTorque);
    else
    {
      driverTiltForwardJoint.b(0);
      driverTiltForwardJoint.a(0);
      driverTiltBackwardJoint.b(0);
      driverTiltBackwardJoint.a(0);
      massJoint.b(0);
    }
    massJoint.a(wheelie * 2.0f);

    clampAngularVelocity();
  }
  
  /**
   * Keeps the vehicle body's spin within plus or minus 0.67 in either direction.
   */
  public void clampAngularVelocity()
  {
    float maxAngularVelocity = 0.67f;
    if(vehicleBody.c() > maxAngularVelocity)
      vehicleBody.a(maxAngularVelocity);
    else if(vehicleBody.c() < -maxAngularVelocity)
      vehicleBody.a(-maxAngularVelocity);
  }

  /**
   * Runs in three passes: every body is switched off, then each is moved back to its stored pose,
   * then all are switched back on, so no body acts while the others are still being moved.
   */
  public void resetPose()
  {
    driverBody.a(false);
    driverHead.a(false);
    driverTorso.a(false);
    driverArm.a(false);
    driverForearm.a(false);
    driverUpperLeg.a(false);
    driverLowerLeg.a(false);
    driverMass.a(false);
    vehicleBody.a(false);
    frontWheel.a(false);
    frontForks.a(false);
    rearWheel.a(false);
    swingarm.a(false);

    driverBody.a(driverBodyOrigin.a(), driverBodyOrigin.b());
    driverHead.a(driverHeadOrigin.a(), driverHeadOrigin.b());
    driverTorso.a(driverTorsoOrigin.a(), driverTorsoOrigin.b());
    driverArm.a(driverArmOrigin.a(), driverArmOrigin.b());
    driverForearm.a(driverForearmOrigin.a(), driverForearmOrigin.b());
    driverUpperLeg.a(driverUpperLegOrigin.a(), driverUpperLegOrigin.b());
    driverLowerLeg.a(driverLowerLegOrigin.a(), driverLowerLegOrigin.b());
    driverMass.a(driverMassOrigin.a(), driverMassOrigin.b());
    vehicleBody.a(vehicleBodyOrigin.a(), vehicleBodyOrigin.b());
    frontWheel.a(frontWheelOrigin.a(), frontWheelOrigin.b());
    frontForks.a(frontForksOrigin.a(), frontForksOrigin.b());
    rearWheel.a(rearWheelOrigin.a(), rearWheelOrigin.b());
    swingarm.a(swingarmOrigin.a(), swingarmOrigin.b());

    driverBody.a(true);
    driverHead.a(true);
    driverTorso.a(true);
    driverArm.a(true);
    driverForearm.a(true);
    driverUpperLeg.a(true);
    driverLowerLeg.a(true);
    driverMass.a(true);
    vehicleBody.a(true);
    frontWheel.a(true);
    frontForks.a(true);
    rearWheel.a(true);
    swingarm.a(true);
  }

  /**
   * The joints are handled before the bodies they link.
   */
  public void addToWorld(World world)
  {
    world.a(massJoint);
    world.a(driverTiltBackwardJoint);
    world.a(driverTiltForwardJoint);
    world.a(frontAxisJoint);
    world.a(startMotorJoint);
    world.a(rearAxisJoint);

    world.a(driverBody);
    world.a(vehicleBody);
    world.a(driverArm);
    world.a(driverForearm);
    world.a(driverHead);
    world.a(driverLowerLeg);
    world.a(driverMass);
    world.a(driverTorso);
    world.a(driverUpperLeg);
    world.a(frontForks);
    world.a(frontWheel);
    world.a(rearWheel);
    world.a(swingarm);
  }
  
  public static String getOrangeKey()
  {
    return TextUtil.combineSegments(SyviLixGame.prefs.getString(decodeKey, TextUtil.wrapToken("orange")));
  }
}
