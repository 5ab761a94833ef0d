select fl1.departureIata, fl1.arrivalIata, fl1.departureDate, fl2.departureIata, fl2.arrivalIata, fl2.departureDate, NULL,
f.numAdults, f.numChildren, f.numInfants, a1.name, a2.name, a3.name, a4.name, NULL, f.tinyId, f.comfortClass
from Flight f
inner join FlightLeg fl1 on fl1._id = f.OutboundFlightLeg_id
left outer join FlightLeg fl2 on fl2._id = f.ReturnFlightLeg_id
left outer join Airport a1 on a1.iata = fl1.departureIata
left outer join Airport a2 on a2.iata = fl1.arrivalIata
left outer join Airport a3 on a3.iata = fl2.departureIata
left outer join Airport a4 on a4.iata = fl2.arrivalIata
